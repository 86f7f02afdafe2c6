/*
 * Base for property-configured readers: it keeps the merged properties and the source Reader so
 * subclasses can query settings and read input.
 */
package org.cydetia.csv.csvio;

import java.io.Reader;
import java.util.Properties;

public abstract class GenericCsvReader implements CsvReader
{
	
	private Properties properties;
	
	private Reader reader;
	
	public GenericCsvReader( Properties properties, Reader reader )
	{
		this.properties = properties;
		this.reader = reader;
	}
	
	protected GenericCsvReader()
	{}
	
	protected String getProperty( String name )
	{
		return this.properties.getProperty( name );
	}
	
	protected Reader getReader()
	{
		return this.reader;
	}
	
}
