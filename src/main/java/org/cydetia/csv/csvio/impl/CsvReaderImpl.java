package org.cydetia.csv.csvio.impl;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.cydetia.csv.csvio.GenericCsvReader;
import org.cydetia.csv.csvio.GenericCsvReaderFactory;

/**
 * Block-based reader that matches multi-character field and record separators. Each property lists
 * alternatives split by PropertyValueSeparator, which defaults to one space. For example,
 * RecordSeparator "\r\n \n" gives "\r\n" and "\n".
 */
public class CsvReaderImpl extends GenericCsvReader
{
	
	/**
	 * VALUE scans field text, SEPERATOR is partway through a candidate separator, and STORE emits
	 * the finished field.
	 */
	private enum Mode
	{
		VALUE, STORE, SEPERATOR
	}
	
	private SeparatorSet separatorSet;
	
	private char[] buffer;
	/**
	 * value_start is where the current field begins in buffer, and block_index is the next char to
	 * examine. block_size is the count of the last read, or -1 at end of input.
	 */
	private int buffer_size;
	private boolean eof;
	private StringBuilder builder;
	private int block_size;
	private int value_start;
	private int block_index;
	
	/**
	 * Initial capacity for a record's field list; each record's size becomes the guess for the
	 * next one.
	 */
	private int expectedColumnCount;
	
	public CsvReaderImpl( Properties properties, Reader reader )
	{
		super( properties, reader );
		
		this.separatorSet = new SeparatorSet( properties );
		
		this.buffer_size = Integer.parseInt( properties.getProperty( Property.BufferSize, "4096" ) );
		this.buffer = new char[this.buffer_size];
		this.builder = new StringBuilder();
		
		this.expectedColumnCount = 10;
	}
	
	/**
	 * Returns null once the input is exhausted, also when it ends with a record separator.
	 * Otherwise it collects fields until a record separator completes or the input ends, and at
	 * end of input the pending text becomes the last field.
	 */
	public List<String> read() throws IOException
	{
		
		// maybe read new blocks
		if( block_size == 0 )
		{
			readBlock();
		}
		if( eof )
		{
			return null;
		}
		
		// create buffer for fields in the record
		List<String> result = new ArrayList<String>( this.expectedColumnCount );
		
		Mode mode = Mode.VALUE; //start in VALUE mode
		
		int separator_id = 0;
		int separator_offset = 0;
		// Index in buffer where the pending separator began, which is also where the field ends;
		// -1 while there is none.
		int value_end = -1;
		boolean eol = false;
		
		// as long as we are not at end of the record keep the procedure running
		while( !eol )
		{
			// maybe we reached the end of the block
			if( block_index >= block_size )
			{
				
				// we need to check the current mode:
				if( mode == Mode.VALUE )
				{
					
					// when we are in VALUE mode just store the remaining content
					// we dont know how long the value will be
					this.builder.append( buffer, value_start, block_index - value_start );
					
				}
				else
				{
					// when we are in 'SEPERATOR' or 'STORE' mode the separator was already matched
					this.builder.append( buffer, value_start, value_end - value_start );
					
				}
				
				// TODO do something when the read buffer got cutted - so we know how far we finished our work
				
				readBlock();
				
				// Text before the block boundary is already in builder, and offsets restart at 0
				// in the refilled buffer.
				value_end = 0;
				
				// End of input closes the record, and the carried text becomes its last field.
				if( block_size == -1 )
				{
					
					// we are at the end of the "record"
					eol = true;
					
					// After a closing record separator there is no further record.
					if( result.isEmpty() && this.builder.length() == 0 )
					{
						return null;
					}
					
					result.add( this.builder.toString() );
				}
				
				// Scans the refilled block from index 0.
				continue;
			}
			
			char c = this.buffer[block_index];
			
			// handle mode 'SEPERATOR'
			if( mode == Mode.SEPERATOR )
			{
				
				// check if we can match the next expected character in the currently
				// active separator
				if( !this.separatorSet.getCurrent().matches( c, ++separator_offset ) )
				{
					
					// maybe try to switch to an 'alternative' separator
					if( !this.separatorSet.nextCurrent( separator_offset - 1 ) )
					{
						
						// No separator shares the prefix seen so far. The same character is then
						// tested below as the start of a new separator.
						mode = Mode.VALUE;
					}
					else if( this.separatorSet.getCurrent().getLength() == separator_offset )
					{
						// The alternative already ended before c, so c is scanned again after the store.
						block_index--;
					}
					else if( !this.separatorSet.getCurrent().matches( c, separator_offset ) )
					{
						mode = Mode.VALUE;
					}
					
				}
				
			}
			
			// handle mode 'VALUE'
			if( mode == Mode.VALUE )
			{
				
				// check beginning of a matching separator
				if( this.separatorSet.matchStart( c ) )
				{
					
					// separator_offset counts the characters matched after the first one.
					mode = Mode.SEPERATOR;
					separator_offset = 0;
					value_end = block_index;
				}
				
			}
			
			// handle mode 'SEPERATOR' again
			if( mode == Mode.SEPERATOR )
			{
				
				// check if the separator got exceeded
				if( this.separatorSet.getCurrent().isExceeded( separator_offset ) )
				{
					
					// A completed record separator stores this field and then ends the record.
					if( this.separatorSet.getCurrent().isRecordSeparator() )
					{
						eol = true;
					}
					
					mode = Mode.STORE;
				}
				
			}
			
			// handle mode 'STORE'
			if( mode == Mode.STORE )
			{
				
				// add the value read since the last separator
				this.builder.append( buffer, value_start, value_end - value_start );
				// The field is the carried builder text plus buffer[value_start, value_end).
				result.add( this.builder.toString() );
				
				// reset value buffer
				this.builder.delete( 0, this.builder.length() );
				
				// reset the indexes
				this.value_start = block_index + 1; // skip separator
				// There is no field end until the next separator starts.
				value_end = -1;
				
				mode = Mode.VALUE;
				
			}
			
			block_index++;
			
		}
		
		// Sizes the next record's list to this record's field count.
		this.expectedColumnCount = result.size();
		
		return result;
	}
	
	public void close() throws IOException
	{
		super.getReader().close();
	}
	
	/**
	 * Each refill restarts block_index and value_start at 0. A result of -1 sets eof.
	 */
	private void readBlock() throws IOException
	{
		this.block_size = super.getReader().read( this.buffer, 0, this.buffer_size );
		if( block_size == -1 )
		{
			this.eof = true;
		}
		this.block_index = 0;
		this.value_start = 0;
	}
	
	/**
	 * Separators are stored with field separators first, then record separators, in configured
	 * order. matchStart takes the first one whose first character matches, so the order breaks
	 * ties.
	 */
	private class SeparatorSet
	{
		
		private Separator[] separators;
		private int[][] nextSeparators;
		private int current;
		
		public SeparatorSet( Properties properties )
		{
			
			// PropertyValueSeparator is a regex for String.split. FieldSeparator and
			// RecordSeparator are required.
			String propertySplitString = properties.getProperty( Property.PropertyValueSeparator, " " );
			String fieldSeparators = properties.getProperty( Property.FieldSeparator );
			String recordSeparators = properties.getProperty( Property.RecordSeparator );
			
			evaluateSeparators( propertySplitString, fieldSeparators, recordSeparators );
			
			calculateNextSeparators();
		}
		
		public boolean matchStart( char c )
		{
			for( int i = 0; i < separators.length; i++ )
			{
				if( separators[i].startsWith( c ) )
				{
					current = i;
					return true;
				}
			}
			current = -1;
			return false;
		}
		
		/**
		 * Switches to the separator the table lists for the position that just failed; -1 means no
		 * separator applies.
		 */
		public boolean nextCurrent( int offset )
		{
			current = nextSeparators[current][offset];
			return current != -1;
		}
		
		public Separator getCurrent()
		{
			return current == -1 ? null : separators[current];
		}
		
		private void evaluateSeparators( String splitString, String fieldSeparators, String recordSeparators )
		{
			
			String[] fs = fieldSeparators.split( splitString );
			String[] rs = recordSeparators.split( splitString );
			
			separators = new Separator[fs.length + rs.length];
			
			int i = 0;
			
			for( String f : fs )
			{
				separators[i++] = new FieldSeparator( f );
			}
			
			for( String r : rs )
			{
				separators[i++] = new RecordSeparator( r );
			}
			
		}
		
		/**
		 * Sets nextSeparators[a][i] to another separator b whose character at i equals a's. Each b
		 * takes the highest free shared index, and earlier slots copy the first hit. With ",",
		 * "\r\n" and "\n", the row for "\r\n" becomes [-1, -1]: no other separator shares a
		 * character with it at the same index.
		 */
		private void calculateNextSeparators()
		{
			
			// TODO optimize this
			
			nextSeparators = new int[separators.length][];
			
			for( int ia = 0; ia < separators.length; ia++ )
			{
				
				Separator a = separators[ia];
				int la = a.getLength();
				
				int[] nexts = new int[la];
				for( int i = 0; i < nexts.length; i++ )
				{
					nexts[i] = -1;
				}
				
				for( int ib = 0; ib < separators.length; ib++ )
				{
					
					Separator b = separators[ib];
					int lb = b.getLength();
					
					for( int i = Math.min( la, lb ) - 1; i >= 0; i-- )
					{
						
						if( ib != ia && nexts[i] == -1 && a.matchesAt( b, i ) )
						{
							nexts[i] = ib;
							break;
						}
						
					}
					
				}
				
				// normalize backwards
				for( int i = 0; i < nexts.length; i++ )
				{
					
					if( nexts[i] == -1 )
					{
						continue;
					}
					
					for( int j = i; j >= 0; j-- )
					{
						nexts[j] = nexts[i];
					}
					
					break;
				}
				
				this.nextSeparators[ia] = nexts;
			}
			
		}
		
	}
	
	/**
	 * Separator strings must be non-empty, because character 0 is read directly.
	 */
	private abstract class Separator
	{
		
		private char[] characters;
		private boolean isRecordSeparator;
		
		protected Separator( String string, boolean isRecordSeparator )
		{
			this.characters = string.toCharArray();
			this.isRecordSeparator = isRecordSeparator;
		}
		
		public final boolean isRecordSeparator()
		{
			return this.isRecordSeparator;
		}
		
		public final int getLength()
		{
			return this.characters.length;
		}
		
		public final boolean matches( char character, int index )
		{
			return this.characters[index] == character;
		}
		
		public final boolean startsWith( char character )
		{
			return this.characters[0] == character;
		}
		
		public final boolean matchesAt( Separator separator, int index )
		{
			return this.characters[index] == separator.characters[index];
		}
		
		/**
		 * True once the zero-based offset reaches the last index. "," completes on its first
		 * character, and "\r\n" completes on its second.
		 */
		public boolean isExceeded( int offset )
		{
			return offset >= this.characters.length - 1;
		}
		
		@Override
		public String toString()
		{
			return String.format( "[%s %s]", isRecordSeparator ? "R" : "F", String.valueOf( characters ) );
		}
		
	}
	
	private class FieldSeparator extends Separator
	{
		
		public FieldSeparator( String string )
		{
			super( string, false );
		}
		
	}
	
	private class RecordSeparator extends Separator
	{
		
		public RecordSeparator( String string )
		{
			super( string, true );
		}
		
	}
	
	public interface Property extends GenericCsvReaderFactory.Property
	{
		
		public static final String BufferSize = "BufferSize";
		
	}
	
}
