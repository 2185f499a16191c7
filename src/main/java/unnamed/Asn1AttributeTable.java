/*
 * Keeps ASN.1 attributes keyed by object identifier in a Hashtable, with a Vector recording the
 * order in which each identifier was first added, so getOids enumerates in insertion order. put
 * changes a known identifier's value in place and appends to the order only on first insert, which
 * keeps each identifier in the Vector once. writeAttributes and readAttributes form a pair for
 * Java serialization. An empty table is written as an empty Hashtable plus an empty Vector.
 * Otherwise the table is written as one byte array of ASN.1-encoded identifier/value pairs, and
 * the reader tells the two forms apart by the type of the first object.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1ObjectIdentifier;

public class Asn1AttributeTable implements AttributeCarrier {
    public Hashtable attributes;
    public Vector order;

    /**
     * The given collections are stored as they are, not copied, so later changes made by the
     * caller show up in this table.
     */
    public Asn1AttributeTable(Hashtable attributes, Vector order) {
        this.attributes = attributes;
        this.order = order;
    }

    public Asn1AttributeTable() {
        this(new Hashtable(), new Vector());
    }

    @Override
    public Enumeration getOids() {
        return order.elements();
    }

    @Override
    public ASN1Encodable get(ASN1ObjectIdentifier oid) {
        return (ASN1Encodable) attributes.get(oid);
    }

    @Override
    public void put(ASN1ObjectIdentifier oid, ASN1Encodable attr) {
        // Both branches store the value, but only a new key is appended to order; putting an
        // existing identifier again keeps its original position.
        if (attributes.containsKey(oid)) {
            attributes.put(oid, attr);
        } else {
            attributes.put(oid, attr);
            order.addElement(oid);
        }
    }

    public Hashtable getTable() {
        return this.attributes;
    }

    /**
     * Counts the order Vector, which matches the number of attributes as long as entries are added
     * through put.
     */
    public int size() {
        return order.size();
    }

    public Vector getOrder() {
        return order;
    }

    // Reads either a Hashtable followed by its key order, or the DER-encoded oid/value pairs.
    public void readAttributes(java.io.ObjectInputStream in)
            throws java.io.IOException, java.lang.ClassNotFoundException {
        Object obj = in.readObject();
        if (obj instanceof Hashtable) {
            attributes = (Hashtable) obj;
            order = (Vector) in.readObject();
        } else {
            // The byte array holds pairs in the order they were written: an identifier, then its
            // value.
            org.spongycastle.asn1.ASN1InputStream aIn = new org.spongycastle.asn1.ASN1InputStream((byte[]) obj);
            for (; ; ) {
                ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) aIn.readObject();
                // ASN1InputStream returns null at the end of its input, which ends the loop after
                // the last pair.
                if (oid == null) {
                    break;
                }
                // Each pair goes through put, so the order is rebuilt from the sequence in the
                // stream.
                this.put(oid, aIn.readObject());
            }
        }
    }

    public void writeAttributes(java.io.ObjectOutputStream out)
            throws java.io.IOException {
        // An empty table takes the same two-object form that the first branch of readAttributes
        // expects.
        if (order.size() == 0) {
            out.writeObject(new Hashtable());
            out.writeObject(new Vector());
        } else {
            java.io.ByteArrayOutputStream bOut = new java.io.ByteArrayOutputStream();
            org.spongycastle.asn1.ASN1OutputStream aOut = new org.spongycastle.asn1.ASN1OutputStream(bOut);
            Enumeration it = this.getOids();
            while (it.hasMoreElements()) {
                ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) it.nextElement();
                aOut.writeObject(oid);
                aOut.writeObject((ASN1Encodable) attributes.get(oid));
            }
            // The whole encoding is written as a single byte[] object, which readAttributes casts
            // back before parsing.
            out.writeObject(bOut.toByteArray());
        }
    }
}
