package org.cydetia.util;

import java.util.Properties;

/**
 * A key takes its value from the first of the sources, in the given order, that has it.
 */
public class MergedProperties extends Properties
{
	
	private Properties[] sources;
	
	public MergedProperties( Properties... sources )
	{
		this.sources = sources;
	}
	
	@Override
	public String getProperty( String name )
	{
		for( Properties source : this.sources )
		{
			String value = source.getProperty( name );
			if( value != null )
			{
				return value;
			}
		}
		return null;
	}
	
	@Override
	public String getProperty( String name, String defaultValue )
	{
		String value = getProperty( name );
		return value == null ? defaultValue : value;
	}
	
}
