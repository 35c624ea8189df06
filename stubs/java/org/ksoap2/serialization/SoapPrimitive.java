/*
 * Stand-in for ksoap2's SoapPrimitive (see org.ksoap2.SoapEnvelope): a reply element holding
 * text only.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    final String name;
    final String value;

    public SoapPrimitive(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
