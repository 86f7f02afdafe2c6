/*
 * Reflective reader factory whose resource lookups are keyed on this class's name. Each
 * getCsvReader call builds the configured implementation around the given Reader.
 */
package org.cydetia.csv.csvio;

import java.io.Reader;
import java.util.Properties;

public class GenericCsvReaderFactory extends GenericCsvFactory implements CsvReaderFactory
{
	
	public GenericCsvReaderFactory( ClassLoader loader, Properties properties )
	{
		super( loader, properties, GenericCsvReaderFactory.class, Reader.class );
	}
	
	public GenericCsvReaderFactory(Properties properties )
	{
		// Resources are looked up through the class loader that loaded this factory.
		this( GenericCsvReaderFactory.class.getClassLoader(), properties );
	}
	
	public GenericCsvReaderFactory()
	{
		this( new Properties() );
	}
	
	public CsvReader getCsvReader( Reader reader )
	{
		return (CsvReader)super.create( reader );
	}
	
	public interface Property extends GenericCsvFactory.Property
	{}

}
