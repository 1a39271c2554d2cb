package com.hp.nss.util;

/**
 * Thrown when a text handed to XmlHelper is not well-formed XML.
 */
public class XmlParseException
  extends Exception
{
  /**
   * Keeps the underlying parse failure as the cause, so its stack trace stays with this one.
   */
  public XmlParseException ( String msg, Throwable cause )
  {
    super ( msg, cause );
  }
}
