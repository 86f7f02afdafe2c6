/*
 * Writes each record as its fields joined by one delimiter character, followed by newLine, with
 * each field written as-is and no quoting or escaping. Output is buffered, so callers must flush
 * or close before it reaches the target.
 */
package org.cydetia.csv.csvio.impl;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import org.cydetia.csv.csvio.CsvWriter;

public class BufferedCsvWriter implements CsvWriter
{
	
	private BufferedWriter writer;
	
	private char delimiter;
	
	public BufferedCsvWriter( Writer writer, char delimiter )
	{
		this.writer = resolveBufferedWriter( writer );
		this.delimiter = delimiter;
	}
	
	public void write( List<String> line ) throws IOException
	{
		// A null record writes nothing, while an empty list still writes a line break.
		if( line == null )
		{
			return;
		}
		
		Iterator<String> lineIt = line.iterator();
		
		if( lineIt.hasNext() )
		{
			writer.write( lineIt.next() );
			
			while( lineIt.hasNext() )
			{
				writer.write( delimiter );
				writer.write( lineIt.next() );
			}
		}
		
		writer.newLine();
	}
	
	public void flush() throws IOException
	{
		writer.flush();
	}
	
	public void close() throws IOException
	{
		writer.close();
	}
	
	private BufferedWriter resolveBufferedWriter( Writer writer )
	{
		if( writer instanceof BufferedWriter )
		{
			return (BufferedWriter)writer;
		}
		else
		{
			return new BufferedWriter( writer );
		}
	}
	
	public Writer getWriter()
	{
		return this.writer;
	}

	public char getDelimiter()
	{
		return this.delimiter;
	}

}
