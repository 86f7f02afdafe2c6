/*
 * A buffered reader factory with one delimiter character, where blank lines come back as empty
 * records.
 */
package org.cydetia.csv.csvio;

import org.cydetia.csv.csvio.impl.BufferedCsvReaderFactory;

public class DefaultCsvReaderFactory extends BufferedCsvReaderFactory
{
	
	public DefaultCsvReaderFactory( char delimiter )
	{
		super( delimiter );
	}
	
}
