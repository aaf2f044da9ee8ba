/*
 * Sends android.util.Xml.parse under Robolectric to a new JDK SAX reader for each call; parser
 * configuration errors come back as SAXException.
 */
package your.YellowRose_A.namespace;

// Stand-in for Android's native expat parser behind android.util.Xml.parse, which Robolectric
// lacks: a Robolectric shadow that hands the stream on to the JDK's SAX parser.

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

@Implements(Xml.class)
public class ShadowXml {

	@Implementation
	protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler)
			throws IOException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// android.sax matches elements on namespace and local name
		factory.setNamespaceAware(true);
		XMLReader reader;
		try {
			reader = factory.newSAXParser().getXMLReader();
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
		reader.setContentHandler(contentHandler);
		InputSource source = new InputSource(in);
		source.setEncoding(encoding.name().replace('_', '-')); // UTF_8 -> UTF-8
		reader.parse(source);
	}
}
