/*
 * Adds the BufferSize key, stored as a decimal string, to the fluent reader property builder.
 */
package org.cydetia.csv.csvio;

import org.cydetia.csv.csvio.impl.CsvReaderImpl;

public class StandardCsvReaderProperties extends GenericCsvReaderFactoryProperties
{
	
	public StandardCsvReaderProperties setBufferSize( int value )
	{
		super.put( CsvReaderImpl.Property.BufferSize, Integer.toString( value ) );
		return this;
	}
	
}
