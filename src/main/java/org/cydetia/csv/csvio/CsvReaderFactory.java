/*
 * Builds a CsvReader that reads records from a given character Reader.
 */
package org.cydetia.csv.csvio;

import java.io.Reader;

public interface CsvReaderFactory
{
	
	public CsvReader getCsvReader( Reader reader );

}
