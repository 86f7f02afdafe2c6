/*
 * Writes a header and two records with ";" between fields into a string, using a writer whose
 * class and separators come from properties. It then reads that string back with a reader that
 * splits on the same ";" and prints each record. The writer is closed before the text is read
 * back.
 */
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.cydetia.csv.csvio.CsvReader;
import org.cydetia.csv.csvio.CsvWriter;
import org.cydetia.csv.csvio.DefaultCsvReaderFactory;
import org.cydetia.csv.csvio.GenericCsvWriterFactory;

/**
 * Writes three records through GenericCsvWriterFactory, then reads them back through
 * DefaultCsvReaderFactory and prints them.
 */
public class Example
{
	
	public static void main( String[] args ) throws Exception
	{
		Properties properties = new Properties();
		properties.setProperty( "Class", "org.cydetia.csv.csvio.impl.CsvWriterImpl" );
		properties.setProperty( "FieldSeparator", ";" );
		properties.setProperty( "RecordSeparator", "\n" );
		
		StringWriter out = new StringWriter();
		// The writer class is picked by name from the "Class" property.
		CsvWriter writer = new GenericCsvWriterFactory( properties ).getCsvWriter( out );
		writer.write( Arrays.asList( "name", "city" ) );
		writer.write( Arrays.asList( "Ada", "London" ) );
		writer.write( Arrays.asList( "Grace", "New York" ) );
		writer.close();
		
		// The ';' here must match FieldSeparator above, or each line comes back as one field.
		CsvReader reader = new DefaultCsvReaderFactory( ';' ).getCsvReader( new StringReader( out.toString() ) );
		List<String> record;
		// read returns null once the input is used up, which ends the loop.
		while( ( record = reader.read() ) != null )
		{
			System.out.println( record );
		}
		reader.close();
	}
	
}
