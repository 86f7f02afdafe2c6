/*
 * Reflective writer factory whose resource lookups are keyed on this class's name. Each
 * getCsvWriter call builds the configured implementation around the given Writer.
 */
package org.cydetia.csv.csvio;

import java.io.Writer;
import java.util.Properties;

public class GenericCsvWriterFactory extends GenericCsvFactory implements CsvWriterFactory
{
	
	public GenericCsvWriterFactory( ClassLoader loader, Properties properties )
	{
		super( loader, properties, GenericCsvWriterFactory.class, Writer.class );
	}
	
	public GenericCsvWriterFactory(Properties properties )
	{
		// Resources are looked up through the class loader that loaded this factory.
		this( GenericCsvWriterFactory.class.getClassLoader(), properties );
	}
	
	public GenericCsvWriterFactory()
	{
		this( new Properties() );
	}
	
	public CsvWriter getCsvWriter( Writer writer )
	{
		return (CsvWriter)super.create( writer );
	}
	
	public interface Property extends GenericCsvFactory.Property
	{}

}
