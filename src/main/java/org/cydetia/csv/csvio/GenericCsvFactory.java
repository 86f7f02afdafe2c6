/*
 * Builds reader or writer implementations by reflection from an implementation class name held in
 * layered properties. The constructor loads two optional classpath resources named after the
 * concrete factory class. It merges them with environment-prefixed values and the caller's
 * properties. create then looks up the Class property, resolves a public constructor taking
 * (Properties, Reader) or (Properties, Writer), caches it, and invokes it with the merged
 * properties and the stream. Each subclass passes its own class, so each factory type reads its
 * own resources.
 */
package org.cydetia.csv.csvio;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.cydetia.util.EnvironmentProperties;
import org.cydetia.util.MergedProperties;

class GenericCsvFactory
{
	
	private Properties properties;
	
	/**
	 * Resolved on the first create call and reused afterwards, so the Class property and the
	 * Reader-or-Writer choice from that first call hold for the factory's lifetime.
	 */
	private Constructor<?> constructor;
	
	protected GenericCsvFactory( ClassLoader classLoader, Properties properties, Class<?> factoryClass, Class<?> enclosedClass )
	{
		
		String propertyPrefix = factoryClass.getName() + ".";
		// For example, GenericCsvReaderFactory looks for
		// org/cydetia/csv/csvio/GenericCsvReaderFactory.properties and
		// org/cydetia/csv/csvio/GenericCsvReaderFactory.default.properties.
		String resourcePrefix = factoryClass.getName().replace( '.', '/' );
		
		// A missing resource yields empty Properties rather than an error (see loadProperties).
		Properties customProperties = loadProperties( classLoader, resourcePrefix, ".properties" );
		Properties defaultProperties = loadProperties( classLoader, resourcePrefix, ".default.properties" );
		// Sources go to MergedProperties in this order: environment values scoped by the prefix,
		// the caller's properties, the custom resource, then the default resource.
		this.properties = new MergedProperties(new EnvironmentProperties( propertyPrefix ), properties, customProperties, defaultProperties );
	}
	
	protected Object create( Object enclosedInstance )
	{
		// Every reflective failure, including an exception thrown inside the implementation's
		// constructor, surfaces as an unchecked RuntimeException wrapping the cause.
		try
		{
			
			if( this.constructor == null )
			{
				
				String className = properties.getProperty( Property.Class );
				
				if( className == null )
				{
					throw new RuntimeException( String.format( "No '%s' property defined!", Property.Class ) );
				}
				
				// The parameter type follows the runtime type of the stream: a Reader selects
				// (Properties, Reader), anything else selects (Properties, Writer). The named
				// class must declare that exact public constructor.
				this.constructor = Class.forName( className ).getConstructor( Properties.class, enclosedInstance instanceof Reader ? Reader.class : Writer.class );
				
				// Prints the resolved constructor to standard output once per factory, when it is
				// first resolved.
				System.out.println( this.constructor );
				
			}
			
			// Each call builds a new instance, and all instances share the same merged properties
			// object.
			return this.constructor.newInstance( this.properties, enclosedInstance );
			
		}
		catch( ClassNotFoundException e )
		{
			throw new RuntimeException( e );
		}
		catch( NoSuchMethodException e )
		{
			throw new RuntimeException( e );
		}
		catch( InstantiationException e )
		{
			throw new RuntimeException( e );
		}
		catch( InvocationTargetException e )
		{
			throw new RuntimeException( e );
		}
		catch( IllegalAccessException e )
		{
			throw new RuntimeException( e );
		}
		catch( IllegalArgumentException e )
		{
			throw new RuntimeException( e );
		}
	}
	
	/**
	 * Returns empty properties when the resource is absent. A read failure becomes a
	 * RuntimeException, and try-with-resources closes the stream in both cases.
	 */
	private static Properties loadProperties( ClassLoader classLoader, String resourcePrefix, String resourceSuffix )
	{
		
		Properties result = new Properties();
		
		String resourceName = resourcePrefix + resourceSuffix;
		InputStream stream = classLoader.getResourceAsStream( resourceName );
		
		if( stream != null )
		{
			try( stream )
			{
				result.load( stream );
			}
			catch( IOException e )
			{
				throw new RuntimeException( e );
			}
		}
		
		return result;
	}
	
	/**
	 * Keys shared by reader and writer configurations: Class names the implementation to build,
	 * and the separator keys are read by the implementations themselves.
	 */
	public interface Property
	{
		
		public static final String Class = "Class";
		public static final String PropertyValueSeparator = "PropertyValueSeparator";
		public static final String FieldSeparator = "FieldSeparator";
		public static final String RecordSeparator = "RecordSeparator";
		
	}

}
