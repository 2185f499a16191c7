package com.lantelio.module.document.store.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each list item is written as a repeated document element directly inside this one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Documents", propOrder = {
    "document"
})
public class Documents {

    @XmlElement(required = true)
    public List<Document> document;

    /**
     * Gets the value of the document property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the document property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDocument().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Document }
     * 
     * 
     */
    public List<Document> getDocument() {
        // The list is created on first access. The field itself is public, so code reading it
        // directly can still see null, but this getter never returns null. Items added to the
        // returned list are marshalled.
        if (document == null) {
            document = new ArrayList<Document>();
        }
        return this.document;
    }


    // Each entry is an anonymous inner type. Its children are unordered, like the document-set
    // children.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {

    })
    public static class Document {

        @XmlElement(name = "doc-id", required = true)
        public String docId;
        @XmlElement(name = "doc-type", required = true)
        public String docType;
        @XmlElement(required = true)
        public String type;
        @XmlElement(required = true)
        public String name;
        // This is optional and stays null when doc-attributes is absent.
        @XmlElement(name = "doc-attributes")
        public Attributes docAttributes;
        // This is required in the schema but not checked on unmarshal, so it can be null.
        @XmlElement(required = true)
        public Pages pages;

        // JAXB needs this public no-argument constructor to create instances while unmarshalling.
        public Document() {
        }
        /**
         * Gets the value of the docAttributes property.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getDocAttributes() {
            return docAttributes;
        }

        /**
         * Gets the value of the docId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDocId() {
            return docId;
        }

        /**
         * Gets the value of the docType property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDocType() {
            return docType;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Gets the value of the pages property.
         * 
         * @return
         *     possible object is
         *     {@link Pages }
         *     
         */
        public Pages getPages() {
            return pages;
        }

        /**
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the docAttributes property.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setDocAttributes(Attributes value) {
            this.docAttributes = value;
        }

        /**
         * Sets the value of the docId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDocId(String value) {
            this.docId = value;
        }

        /**
         * Sets the value of the docType property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDocType(String value) {
            this.docType = value;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Sets the value of the pages property.
         * 
         * @param value
         *     allowed object is
         *     {@link Pages }
         *     
         */
        public void setPages(Pages value) {
            this.pages = value;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setType(String value) {
            this.type = value;
        }

    }
}
