/*
 * Contract for writing records given as string lists, flushing buffered output and closing the
 * target.
 */
package org.cydetia.csv.csvio;

import java.io.IOException;
import java.util.List;

public interface CsvWriter
{
	
	public void write( List<String> line ) throws IOException;
	
	public void flush() throws IOException;
	
	public void close() throws IOException;

}
