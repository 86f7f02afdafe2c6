/*
 * Builds a CsvWriter that writes records to a given character Writer.
 */
package org.cydetia.csv.csvio;

import java.io.Writer;

public interface CsvWriterFactory
{
	
	public CsvWriter getCsvWriter( Writer writer );
	
}
