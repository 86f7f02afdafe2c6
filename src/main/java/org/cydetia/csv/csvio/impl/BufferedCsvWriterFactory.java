/*
 * Holds one delimiter and wraps each writer passed to getCsvWriter in its own BufferedCsvWriter
 * that uses it.
 */
package org.cydetia.csv.csvio.impl;

import java.io.Writer;

import org.cydetia.csv.csvio.CsvWriter;
import org.cydetia.csv.csvio.CsvWriterFactory;

public class BufferedCsvWriterFactory implements CsvWriterFactory
{

	private char delimiter;

	public BufferedCsvWriterFactory( char delimiter )
	{
		this.delimiter = delimiter;
	}

	public CsvWriter getCsvWriter( Writer writer )
	{
		return new BufferedCsvWriter( writer, delimiter );
	}

}
