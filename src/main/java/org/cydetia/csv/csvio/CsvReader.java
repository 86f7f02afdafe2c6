/*
 * Contract for pulling records as lists of string fields, one per call.
 */
package org.cydetia.csv.csvio;

import java.io.IOException;
import java.util.List;

public interface CsvReader
{
	
	public List<String> read() throws IOException;
	
	public void close() throws IOException;

}
