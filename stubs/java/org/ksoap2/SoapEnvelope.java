/*
 * Stand-in for the ksoap2-android library, which no registry here serves: a small SOAP 1.1
 * client written from the app's calls. The envelope holds the outgoing request and, after a
 * call, the body of the reply.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** The first element of the reply's Body: a SoapObject, or a SoapFault. */
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
