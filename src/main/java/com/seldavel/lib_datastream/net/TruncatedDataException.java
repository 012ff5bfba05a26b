/*
 * Checked exception thrown by the ByteUtils readers when fewer bytes remain than the value needs.
 */
package com.seldavel.lib_datastream.net;

// Truncated data
public class TruncatedDataException extends Exception
{
  private static final long serialVersionUID = -1549549583129122004L;
}
