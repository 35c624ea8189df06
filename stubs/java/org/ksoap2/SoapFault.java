/*
 * Stand-in for ksoap2's SoapFault (see SoapEnvelope): a SOAP Fault element of a reply.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // getMessage gives "code: string" here, unlike ksoap2, where it gives the faultstring
        // alone.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
