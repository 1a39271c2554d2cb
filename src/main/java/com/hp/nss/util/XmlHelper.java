package com.hp.nss.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads values out of XML text, the form in which SAL objects describe
 * themselves (getAdditionalInfo) and in which the configuration is kept.
 * <br>
 * The text may be a whole document or a fragment: several elements side by
 * side, or text only (what getFirstElementValue returns for an element that
 * holds other elements is such a fragment, so calls can be nested).
 * <br>
 * The value of an element is its text if it holds no elements, otherwise the
 * XML text of its content.
 */
public class XmlHelper
{
  /**
   * Parses XML text into a DOM document.
   * <br>
   * Every node reached from the returned one prints (toString) as its XML
   * text, so it can be handed back to the other methods of this class.
   */
  public static Node parseXml ( String xml )
    throws XmlParseException
  {
    try
    {
      return (Node)printable ( newBuilder().parse ( new InputSource ( new StringReader ( xml ) ) ) );
    }
    catch ( Exception e )
    {
      throw new XmlParseException ( "Not well-formed XML: " + e.getMessage(), e );
    }
  }

  /**
   * The value of the first element (in document order) named tag,
   * or null if there is none or xml is null or not XML.
   */
  public static String getFirstElementValue ( String xml, String tag )
  {
    NodeList nl = elements ( xml, tag );
    return nl == null || nl.getLength() == 0 ? null : valueOf ( (Element)nl.item ( 0 ) );
  }

  /**
   * The values of all elements named tag, in document order;
   * empty if there is none or xml is null or not XML.
   */
  public static ArrayList listElementValues ( String xml, String tag )
  {
    ArrayList values = new ArrayList();
    NodeList nl = elements ( xml, tag );
    for ( int i = 0; nl != null && i < nl.getLength(); i++ )
      values.add ( valueOf ( (Element)nl.item ( i ) ) );
    return values;
  }

  /**
   * The names of the top level elements of xml, each once, in order;
   * empty if xml is null or not XML.
   */
  public static ArrayList listTags ( String xml )
  {
    Set tags = new LinkedHashSet();
    Element root = parseFragment ( xml );
    for ( Node n = root == null ? null : root.getFirstChild(); n != null; n = n.getNextSibling() )
      if ( n.getNodeType() == Node.ELEMENT_NODE )
        tags.add ( n.getNodeName() );
    return new ArrayList ( tags );
  }

  // ------------------------- private methods -------------------------------

  private static NodeList elements ( String xml, String tag )
  {
    Element root = parseFragment ( xml );
    return root == null ? null : root.getElementsByTagName ( tag );
  }

  /** Parses xml (declaration dropped) inside a wrapper element, so fragments parse too. */
  private static Element parseFragment ( String xml )
  {
    if ( xml == null )
      return null;
    String body = xml.trim();
    if ( body.startsWith ( "<?xml" ) )
      body = body.substring ( body.indexOf ( "?>" ) + 2 );
    try
    {
      Document doc = newBuilder().parse ( new InputSource ( new StringReader (
          "<" + WRAPPER + ">" + body + "</" + WRAPPER + ">" ) ) );
      return doc.getDocumentElement();
    }
    catch ( Exception e )
    {
      return null;
    }
  }

  private static String valueOf ( Element e )
  {
    boolean hasElements = false;
    for ( Node n = e.getFirstChild(); n != null; n = n.getNextSibling() )
      hasElements |= n.getNodeType() == Node.ELEMENT_NODE;
    if ( !hasElements )
      return e.getTextContent();
    StringBuffer sb = new StringBuffer();
    for ( Node n = e.getFirstChild(); n != null; n = n.getNextSibling() )
      sb.append ( toXml ( n ) );
    return sb.toString();
  }

  private static String toXml ( Node n )
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty ( OutputKeys.OMIT_XML_DECLARATION, "yes" );
      StringWriter sw = new StringWriter();
      t.transform ( new DOMSource ( n ), new StreamResult ( sw ) );
      return sw.toString();
    }
    catch ( Exception e )
    {
      throw new IllegalStateException ( "Cannot print XML node " + n.getNodeName(), e );
    }
  }

  private static DocumentBuilder newBuilder ()
    throws Exception
  {
    DocumentBuilder b = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    b.setErrorHandler ( new DefaultHandler() ); // report errors by exception only
    return b;
  }

  /**
   * Wraps a DOM object so that it, and every DOM object reached from it,
   * prints as its XML text when it is a node.
   */
  private static Object printable ( Object dom )
  {
    Set ifs = domInterfaces ( dom );
    return Proxy.newProxyInstance ( XmlHelper.class.getClassLoader(),
                                    (Class[])ifs.toArray ( new Class[ifs.size()] ),
                                    new Printable ( dom ) );
  }

  /** The org.w3c.dom interfaces o implements (none if o is null). */
  private static Set domInterfaces ( Object o )
  {
    Set ifs = new LinkedHashSet();
    for ( Class c = o == null ? null : o.getClass(); c != null; c = c.getSuperclass() )
      addDomInterfaces ( c, ifs );
    return ifs;
  }

  private static void addDomInterfaces ( Class c, Set ifs )
  {
    Class[] is = c.getInterfaces();
    for ( int i = 0; i < is.length; i++ )
    {
      if ( is[i].getName().startsWith ( "org.w3c.dom." ) )
        ifs.add ( is[i] );
      addDomInterfaces ( is[i], ifs );
    }
  }

  private static class Printable
    implements InvocationHandler
  {
    Printable ( Object dom )
    {
      myDom = dom;
    }

    public Object invoke ( Object proxy, Method m, Object[] args )
      throws Throwable
    {
      if ( m.getName().equals ( "toString" ) && args == null && myDom instanceof Node )
        return toXml ( (Node)myDom );
      // hand the wrapped objects back to the DOM, never the wrappers
      for ( int i = 0; args != null && i < args.length; i++ )
        if ( args[i] != null && Proxy.isProxyClass ( args[i].getClass() ) &&
             Proxy.getInvocationHandler ( args[i] ) instanceof Printable )
          args[i] = ((Printable)Proxy.getInvocationHandler ( args[i] )).myDom;
      Object r;
      try
      {
        r = m.invoke ( myDom, args );
      }
      catch ( InvocationTargetException e )
      {
        throw e.getCause();
      }
      return domInterfaces ( r ).isEmpty() ? r : printable ( r );
    }

    private final Object myDom;
  }

  private static final String WRAPPER = "xmlhelper-fragment";
}
