/*
 * Checks how the properties-configured reader handles multi-character and alternative separators,
 * separators split across small buffers, and a record separator at the end of input.
 */
package org.cydetia.csv.csvio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

public class CsvReaderImplTest
{
	
	private static CsvReader reader( String fieldSeparator, int bufferSize, String input )
	{
		StandardCsvReaderProperties properties = new StandardCsvReaderProperties();
		// A space splits alternatives, so a record ends at either "\r\n" or "\n".
		properties.setClass( "org.cydetia.csv.csvio.impl.CsvReaderImpl" ).setFieldSeparator( fieldSeparator ).setRecordSeparator( "\r\n \n" );
		properties.setBufferSize( bufferSize );
		return new GenericCsvReaderFactory( properties ).getCsvReader( new StringReader( input ) );
	}
	
	@Test
	public void readsMultiCharacterSeparatorsAcrossBlocks() throws Exception
	{
		// With a 3-character buffer, "ab:" and ":cd" fall in different blocks, so the "::"
		// separator is split across them.
		CsvReader reader = reader( "::", 3, "ab::cd\r\nef::g::h\nlast" );
		
		assertEquals( Arrays.asList( "ab", "cd" ), reader.read() );
		assertEquals( Arrays.asList( "ef", "g", "h" ), reader.read() );
		assertEquals( Arrays.asList( "last" ), reader.read() );
	}
	
	@Test
	public void partialSeparatorStaysInTheValue() throws Exception
	{
		// A lone ":" or "\r" that never completes a separator is kept as data.
		assertEquals( Arrays.asList( "x:y", "z" ), reader( "::", 4096, "x:y::z\n" ).read() );
		assertEquals( Arrays.asList( "a\rb", "c" ), reader( ",", 4096, "a\rb,c\n" ).read() );
	}
	
	@Test
	public void alternativeSeparatorKeepsTheCharacterThatFailed() throws Exception
	{
		// In "a:xb", the 'x' after ':' matches neither ":;" nor ":,", so both characters stay in
		// the value.
		assertEquals( Arrays.asList( "a:xb", "c" ), reader( ":; :,", 4096, "a:xb:,c\n" ).read() );
		// Both "::" and ":" split fields here, so "a:b::c" gives three fields.
		assertEquals( Arrays.asList( "a", "b", "c" ), reader( ":: :", 4096, "a:b::c\n" ).read() );
	}
	
	@Test
	public void closingRecordSeparatorEndsTheInput() throws Exception
	{
		// The blank line gives one empty field and "," gives two empty fields. The final "\n" adds
		// no record.
		CsvReader reader = reader( ",", 4096, "a,b\n\n,\n" );
		
		assertEquals( Arrays.asList( "a", "b" ), reader.read() );
		assertEquals( Arrays.asList( "" ), reader.read() );
		assertEquals( Arrays.asList( "", "" ), reader.read() );
		assertNull( reader.read() );
		
		// With no record separator, the trailing "," still yields an empty last field.
		reader = reader( ",", 4096, "a," );
		assertEquals( Arrays.asList( "a", "" ), reader.read() );
		assertNull( reader.read() );
	}
	
}
