package com.lantelio.module.document.store.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB binds the public fields directly and does not use the getters and
 * setters. The empty propOrder leaves the child elements unordered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { })
@XmlRootElement(name = "document-set")
public class DocumentSet {

    @XmlElement(name = "doc-set-id")
    public String docSetId;
    // Elements without an explicit name take the field name, so they appear as urn, documents,
    // tags and version.
    @XmlElement(required = true)
    public String urn;
    // This is a primitive, so an absent element reads as false.
    @XmlElement(name = "is-multi-doc")
    public boolean isMultiDoc;
    @XmlElement(name = "doc-set-attributes")
    public Attributes docSetAttributes;
    // The required flag shapes the generated schema, but unmarshalling without a schema does not
    // reject a missing element. In that case this field stays null.
    @XmlElement(required = true)
    public Documents documents;
    // This is optional. It stays null when the tags element is absent.
    public Tags tags;
    // This is an int with no annotation, still bound as element version under FIELD access. It is
    // 0 when absent.
    public int version;

    /**
     * Gets the value of the docSetAttributes property.
     * 
     * @return
     *     possible object is
     *     {@link Attributes }
     *     
     */
    public Attributes getDocSetAttributes() {
        return docSetAttributes;
    }

    /**
     * Gets the value of the docSetId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocSetId() {
        return docSetId;
    }

    /**
     * Gets the value of the documents property.
     * 
     * @return
     *     possible object is
     *     {@link Documents }
     *     
     */
    public Documents getDocuments() {
        return documents;
    }

    /**
     * Gets the value of the tags property.
     * 
     * @return
     *     possible object is
     *     {@link Tags }
     *     
     */
    public Tags getTags() {
        return tags;
    }

    /**
     * Gets the value of the urn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrn() {
        return urn;
    }

    /**
     * Gets the value of the version property.
     * 
     */
    public int getVersion() {
        return version;
    }

    /**
     * Gets the value of the isMultiDoc property.
     * 
     */
    public boolean isIsMultiDoc() {
        return isMultiDoc;
    }

    /**
     * Sets the value of the docSetAttributes property.
     * 
     * @param value
     *     allowed object is
     *     {@link Attributes }
     *     
     */
    public void setDocSetAttributes(Attributes value) {
        this.docSetAttributes = value;
    }

    /**
     * Sets the value of the docSetId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocSetId(String value) {
        this.docSetId = value;
    }

    /**
     * Sets the value of the documents property.
     * 
     * @param value
     *     allowed object is
     *     {@link Documents }
     *     
     */
    public void setDocuments(Documents value) {
        this.documents = value;
    }

    /**
     * Sets the value of the isMultiDoc property.
     * 
     */
    public void setIsMultiDoc(boolean value) {
        this.isMultiDoc = value;
    }

    /**
     * Sets the value of the tags property.
     * 
     * @param value
     *     allowed object is
     *     {@link Tags }
     *     
     */
    public void setTags(Tags value) {
        this.tags = value;
    }

    /**
     * Sets the value of the urn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrn(String value) {
        this.urn = value;
    }

    /**
     * Sets the value of the version property.
     * 
     */
    public void setVersion(int value) {
        this.version = value;
    }

}
