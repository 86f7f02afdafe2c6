/*
 * Line-based reader that splits each line on a single delimiter character, with no quoting, so
 * every occurrence of the delimiter splits. It can be configured directly, or through properties
 * where the first character of FieldSeparator is the delimiter and SkipEmptyLines defaults to
 * false.
 */
package org.cydetia.csv.csvio.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.cydetia.csv.csvio.GenericCsvReader;
import org.cydetia.csv.csvio.GenericCsvReaderFactory;

public class BufferedCsvReader extends GenericCsvReader
{
	
	private BufferedReader reader;
	
	private String delimiter;
	
	private boolean skipEmptyLines;
	
	public BufferedCsvReader( Properties properties, Reader reader )
	{
		this( reader, properties.getProperty( Property.FieldSeparator ).charAt( 0 ), Boolean.parseBoolean( properties.getProperty( Property.SkipEmptyLines, "false" ) ) );
	}
	
	public BufferedCsvReader( Reader reader, char delimiter, boolean skipEmptyLines )
	{
		this.reader = bufferedReader( reader );
		// The delimiter gets a backslash prefix because String.split takes a regex; for example,
		// '|' becomes the pattern \| and matches a literal pipe.
		this.delimiter = "\\" + delimiter;
		this.skipEmptyLines = skipEmptyLines;
	}
	
	public BufferedCsvReader( Reader reader, char delimiter )
	{
		this( reader, delimiter, false );
	}
	
	public List<String> read() throws IOException
	{
		
		String line = reader.readLine();
		
		if( line == null )
		{
			return null;
		}
		
		// Whitespace-only lines count as empty. When skipping is on, recursion moves on to the
		// next line; otherwise the method returns an empty list.
		if( line.trim().isEmpty() )
		{
			if( this.skipEmptyLines )
			{
				return read();
			}
			else
			{
				return Collections.emptyList();
			}
		}
		
		// split drops trailing empty strings, so "a,b,," yields [a, b]. Arrays.asList returns a
		// fixed-size list.
		String[] words = line.split( delimiter );
		
		return Arrays.asList( words );
	}
	
	public void close() throws IOException
	{
		reader.close();
	}
	
	private BufferedReader bufferedReader( Reader reader )
	{
		if( reader instanceof BufferedReader )
		{
			return (BufferedReader)reader;
		}
		else
		{
			return new BufferedReader( reader );
		}
	}
	
	@Override
	public Reader getReader()
	{
		return this.reader;
	}

	public String getDelimiter()
	{
		return this.delimiter;
	}
	
	public interface Property extends GenericCsvReaderFactory.Property
	{
		
		public static final String SkipEmptyLines = "SkipEmptyLines";
		
	}

}
