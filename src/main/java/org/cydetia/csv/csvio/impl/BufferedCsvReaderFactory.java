package org.cydetia.csv.csvio.impl;

import java.io.Reader;

import org.cydetia.csv.csvio.CsvReader;
import org.cydetia.csv.csvio.CsvReaderFactory;

/**
 * Parses the CSV file to a simple array representation. Each row entry contains a list of tokens.
 */
public class BufferedCsvReaderFactory implements CsvReaderFactory
{

	private char delimiter;

	private boolean skipEmptyLines;

	/**
	 * Every reader this factory creates uses the same delimiter and empty-line rule.
	 */
	public BufferedCsvReaderFactory( char delimiter, boolean skipEmptyLines )
	{
		this.delimiter = delimiter;
		this.skipEmptyLines = skipEmptyLines;
	}

	public BufferedCsvReaderFactory( char delimiter )
	{
		this( delimiter, false );
	}

	/**
	 * The given reader is wrapped in a BufferedReader unless it already is one.
	 */
	public CsvReader getCsvReader( Reader reader )
	{
		return new BufferedCsvReader( reader, delimiter, skipEmptyLines );
	}

}
