/*
 * Fluent builder for the keys a GenericCsvReaderFactory reads; each setter stores a string value
 * and returns this for chaining.
 */
package org.cydetia.csv.csvio;

import java.util.Properties;

public class GenericCsvReaderFactoryProperties extends Properties
{

	/**
	 * The value must name a class with a public (Properties, Reader) constructor.
	 */
	public GenericCsvReaderFactoryProperties setClass( String value )
	{
		super.put( GenericCsvReaderFactory.Property.Class, value );
		return this;
	}
	
	public GenericCsvReaderFactoryProperties setFieldSeparator( String value )
	{
		super.put( GenericCsvReaderFactory.Property.FieldSeparator, value );
		return this;
	}
	
	public GenericCsvReaderFactoryProperties setRecordSeparator( String value )
	{
		super.put( GenericCsvReaderFactory.Property.RecordSeparator, value );
		return this;
	}

}
