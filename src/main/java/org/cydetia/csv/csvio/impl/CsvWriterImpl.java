/*
 * Property-configured writer that joins fields with the FieldSeparator text and appends the
 * RecordSeparator text after each record. Both may be several characters long, and output passes
 * through its own BufferedWriter around the base class's writer.
 */
package org.cydetia.csv.csvio.impl;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.cydetia.csv.csvio.GenericCsvWriter;

public class CsvWriterImpl extends GenericCsvWriter
{
	
	private String delimiter;
	
	private String separator;
	
	private BufferedWriter bufferedWriter;
	
	public CsvWriterImpl( Properties properties, Writer writer )
	{
		super( properties, writer );
	}
	
	@Override
	protected void init()
	{
		this.delimiter = super.getProperty( Property.FieldSeparator );
		this.separator = super.getProperty( Property.RecordSeparator );
		
		// BufferSize defaults to 4096; a value that is not a decimal integer throws
		// NumberFormatException.
		int bufferSize = Integer.parseInt( super.getProperty( Property.BufferSize, "4096" ) );
		this.bufferedWriter = new BufferedWriter( super.getWriter(), bufferSize );
	}
	
	public void write( List<String> line ) throws IOException
	{
		if( line == null )
		{
			return;
		}
		
		// An empty list writes only the record separator, so it yields an empty record.
		if( !line.isEmpty() )
		{
			
			Iterator<String> lineIt = line.iterator();
			
			this.bufferedWriter.write( lineIt.next() );
			while( lineIt.hasNext() )
			{
				this.bufferedWriter.write( this.delimiter );
				this.bufferedWriter.write( lineIt.next() );
			}
			
		}
		
		// No newLine is used here; the record ends only with the configured separator text.
		this.bufferedWriter.write( this.separator );
		
	}
	
	public void close() throws IOException
	{
		// Closing the BufferedWriter also closes the wrapped writer.
		this.bufferedWriter.close();
	}
	
	public void flush() throws IOException
	{
		this.bufferedWriter.flush();
	}
	
	public interface Property extends GenericCsvWriter.Property
	{
		
		public static final String BufferSize = "BufferSize";
		
	}
	
}
