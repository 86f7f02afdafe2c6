/*
 * Checks that the generic factories build the reader or writer class named in properties. Caller
 * properties override those from the class's default properties resource. A missing class name is
 * reported.
 */
package org.cydetia.csv.csvio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.Test;

public class GenericCsvFactoriesTest
{
	
	@Test
	public void createsBufferedCsvReaderFromProperties() throws Exception
	{
		Properties properties = new GenericCsvReaderFactoryProperties().setClass( "org.cydetia.csv.csvio.impl.BufferedCsvReader" ).setFieldSeparator( ";" );
		// This key is not set through the typed setters, so the chosen reader class reads it as a
		// plain property.
		properties.setProperty( "SkipEmptyLines", "true" );
		CsvReader reader = new GenericCsvReaderFactory( properties ).getCsvReader( new StringReader( "a;b\n\nc\n" ) );
		
		assertEquals( Arrays.asList( "a", "b" ), reader.read() );
		assertEquals( Arrays.asList( "c" ), reader.read() );
		assertNull( reader.read() );
	}
	
	@Test
	public void createsCsvWriterImpl() throws Exception
	{
		Properties properties = new Properties();
		properties.setProperty( "Class", "org.cydetia.csv.csvio.impl.CsvWriterImpl" );
		properties.setProperty( "FieldSeparator", "::" );
		properties.setProperty( "RecordSeparator", "\r\n" );
		StringWriter out = new StringWriter();
		CsvWriter writer = new GenericCsvWriterFactory( properties ).getCsvWriter( out );
		
		writer.write( Arrays.asList( "a", "b" ) );
		// An empty record still writes its record separator, giving the empty line between "a::b"
		// and "c".
		writer.write( Collections.<String>emptyList() );
		writer.write( Arrays.asList( "c" ) );
		writer.flush();
		
		assertEquals( "a::b\r\n\r\nc\r\n", out.toString() );
	}
	
	@Test
	public void callerPropertiesWinOverDefaultResource() throws Exception
	{
		// This loader serves an in-memory default properties resource under the reader factory's
		// resource name, and defers to its parent for every other name.
		ClassLoader loader = new ClassLoader( getClass().getClassLoader() )
		{
			@Override
			public InputStream getResourceAsStream( String name )
			{
				if( name.equals( "org/cydetia/csv/csvio/GenericCsvReaderFactory.default.properties" ) )
				{
					return new ByteArrayInputStream( "Class=org.cydetia.csv.csvio.impl.BufferedCsvReader\nFieldSeparator=;\n".getBytes() );
				}
				return super.getResourceAsStream( name );
			}
		};
		
		// With empty caller properties, the resource supplies both the class and ";", so "," stays
		// inside a field.
		CsvReader fromResource = new GenericCsvReaderFactory( loader, new Properties() ).getCsvReader( new StringReader( "a;b,c\n" ) );
		assertEquals( Arrays.asList( "a", "b,c" ), fromResource.read() );
		
		// The caller sets only the field separator. The class still comes from the resource, and
		// "," replaces ";".
		Properties caller = new GenericCsvReaderFactoryProperties().setFieldSeparator( "," );
		CsvReader fromCaller = new GenericCsvReaderFactory( loader, caller ).getCsvReader( new StringReader( "a;b,c\n" ) );
		assertEquals( Arrays.asList( "a;b", "c" ), fromCaller.read() );
	}
	
	@Test
	public void missingClassPropertyIsReported()
	{
		try
		{
			// No class is configured here, so getCsvReader is expected to throw before any
			// reading.
			new GenericCsvReaderFactory().getCsvReader( new StringReader( "" ) );
			fail();
		}
		catch( RuntimeException e )
		{
			// Passing the message as the assertion text shows the actual message if it lacks the
			// quoted key.
			assertTrue( e.getMessage(), e.getMessage().contains( "'Class'" ) );
		}
	}
	
}
