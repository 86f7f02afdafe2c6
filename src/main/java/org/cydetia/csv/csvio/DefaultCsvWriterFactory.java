/*
 * A buffered writer factory whose writers join fields with one delimiter character and end each
 * record with newLine.
 */
package org.cydetia.csv.csvio;

import org.cydetia.csv.csvio.impl.BufferedCsvWriterFactory;

public class DefaultCsvWriterFactory extends BufferedCsvWriterFactory
{

	public DefaultCsvWriterFactory( char delimiter )
	{
		super( delimiter );
	}

}
