/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (see org.ksoap2.SoapEnvelope): writes the
 * request as a SOAP 1.1 envelope and reads the reply's Body into SoapObject, SoapPrimitive or
 * SoapFault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** Parameters take the method's namespace, as a .NET service reads them. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The single value of the reply's response element; null when no reply was read. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        SoapObject response = (SoapObject) bodyIn;
        if (response == null || response.getPropertyCount() == 0) return null;
        // With several properties, this stub returns only the first; ksoap2 returns a Vector of
        // all of them.
        return response.getProperty(0);
    }

    /** The request as envelope text. */
    public String write() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>")
                .append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo property : request.properties) {
            String tag = dotNet ? property.name : property.name + " xmlns=\"\"";
            if (property.value == null) {
                xml.append('<').append(tag).append(" i:nil=\"true\" />");
            } else {
                String type = property.value instanceof Integer ? "d:int" : "d:string";
                xml.append('<').append(tag).append(" i:type=\"").append(type).append("\">")
                        .append(escape(property.value.toString())).append("</").append(property.name).append('>');
            }
        }
        return xml.append("</").append(request.name).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads the reply's Body element. */
    public void read(Element body) {
        Element first = firstElement(body);
        if (first == null) {
            bodyIn = null;
        } else if ("Fault".equals(first.getLocalName())) {
            bodyIn = new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"));
        } else {
            bodyIn = parse(first);
        }
    }

    static Object parse(Element element) {
        if (firstElement(element) == null && !element.getTextContent().isEmpty()) {
            return new SoapPrimitive(element.getLocalName(), element.getTextContent());
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                PropertyInfo property = new PropertyInfo();
                property.setName(n.getLocalName());
                property.setValue(parse((Element) n));
                object.addProperty(property);
            }
        }
        return object;
    }

    static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    static String childText(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) return n.getTextContent();
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
