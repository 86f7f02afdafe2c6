/*
 * Checks the default reader and writer factories that take one separator character, along with the
 * buffered reader that can skip empty lines.
 */
package org.cydetia.csv.csvio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import org.cydetia.csv.csvio.impl.BufferedCsvReaderFactory;
import org.junit.Test;

public class DefaultCsvFactoriesTest
{
	
	@Test
	public void defaultReaderKeepsEmptyLines() throws Exception
	{
		// Unlike the properties-configured reader, this reader returns an empty list for a blank
		// line, not a list with one empty string.
		CsvReader reader = new DefaultCsvReaderFactory( '|' ).getCsvReader( new StringReader( "a|b\n\nc|d\n" ) );
		
		assertEquals( Arrays.asList( "a", "b" ), reader.read() );
		assertEquals( Collections.emptyList(), reader.read() );
		assertEquals( Arrays.asList( "c", "d" ), reader.read() );
		assertNull( reader.read() );
	}
	
	@Test
	public void bufferedReaderSkipsEmptyLines() throws Exception
	{
		// The true flag turns on skipping, and the line holding only a space is dropped too.
		CsvReader reader = new BufferedCsvReaderFactory( ',', true ).getCsvReader( new StringReader( "a,b\n \nc\n" ) );
		
		assertEquals( Arrays.asList( "a", "b" ), reader.read() );
		assertEquals( Arrays.asList( "c" ), reader.read() );
		assertNull( reader.read() );
	}
	
	@Test
	public void defaultWriterWritesOneRecordPerLine() throws Exception
	{
		StringWriter out = new StringWriter();
		CsvWriter writer = new DefaultCsvWriterFactory( ';' ).getCsvWriter( out );
		
		writer.write( Arrays.asList( "a", "b", "c" ) );
		// A null record writes nothing, as the expected output shows.
		writer.write( null );
		writer.write( Arrays.asList( "d" ) );
		writer.flush();
		
		// This writer ends each record with the platform line separator.
		String n = System.lineSeparator();
		assertEquals( "a;b;c" + n + "d" + n, out.toString() );
	}
	
}
