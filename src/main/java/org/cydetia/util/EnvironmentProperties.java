package org.cydetia.util;

import java.util.Map;
import java.util.Properties;

/**
 * The process environment entries whose names start with the prefix, each under its name less
 * the prefix.
 */
public class EnvironmentProperties extends Properties
{
	
	public EnvironmentProperties( String prefix )
	{
		for( Map.Entry<String, String> entry : System.getenv().entrySet() )
		{
			if( entry.getKey().startsWith( prefix ) )
			{
				super.put( entry.getKey().substring( prefix.length() ), entry.getValue() );
			}
		}
	}
	
}
