package org.cydetia.csv.csvio;

import java.io.Writer;
import java.util.Properties;

/**
 * Base for writers created through GenericCsvWriterFactory; it holds their configuration and
 * target stream.
 */
public abstract class GenericCsvWriter implements CsvWriter
{
	
	private Properties properties;
	
	private Writer writer;
	
	/**
	 * Keeps both, then calls init so that subclasses can read their properties.
	 */
	public GenericCsvWriter( Properties properties, Writer writer )
	{
		this.properties = properties;
		this.writer = writer;
		init();
	}
	
	protected void init()
	{}
	
	protected String getProperty( String name )
	{
		return this.properties.getProperty( name );
	}
	
	protected String getProperty( String name, String defaultValue )
	{
		return this.properties.getProperty( name, defaultValue );
	}
	
	protected Writer getWriter()
	{
		return this.writer;
	}
	
	public interface Property extends GenericCsvWriterFactory.Property
	{}
	
}
