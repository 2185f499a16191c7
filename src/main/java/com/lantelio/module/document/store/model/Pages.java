package com.lantelio.module.document.store.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pages", propOrder = {
    "page"
})
public class Pages {

    // Each list item is written as a repeated page element inside this one.
    @XmlElement(required = true)
    public List<Page> page;

    /**
     * Gets the value of the page property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the page property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Page }
     * 
     * 
     */
    public List<Page> getPage() {
        // The list is created on first access. Reading the public field directly can still give
        // null, but this getter never returns null.
        if (page == null) {
            page = new ArrayList<Page>();
        }
        return this.page;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {

    })
    public static class Page {

        // This is an int, so an absent page-number reads as 0. Nothing here checks that numbers
        // are unique or in order.
        @XmlElement(name = "page-number")
        public int pageNumber;
        // JAXB writes a byte array as base64 text in the XML.
        @XmlElement(name = "page-data", required = true)
        public byte[] pageData;
        @XmlElement(name = "page-attributes")
        public Attributes pageAttributes;

        // JAXB needs this public no-argument constructor to create pages while unmarshalling.
        public Page() {
        }
        /**
         * Gets the value of the pageAttributes property.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getPageAttributes() {
            return pageAttributes;
        }

        /**
         * Gets the value of the pageData property.
         * 
         * @return
         *     possible object is
         *     byte[]
         *     
         */
        public byte[] getPageData() {
            return pageData;
        }

        /**
         * Gets the value of the pageNumber property.
         * 
         */
        public int getPageNumber() {
            return pageNumber;
        }

        /**
         * Sets the value of the pageAttributes property.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setPageAttributes(Attributes value) {
            this.pageAttributes = value;
        }

        /**
         * Sets the value of the pageData property.
         * 
         * @param value
         *     allowed object is
         *     byte[]
         *     
         */
        public void setPageData(byte[] value) {
            this.pageData = value;
        }

        /**
         * Sets the value of the pageNumber property.
         * 
         */
        public void setPageNumber(int value) {
            this.pageNumber = value;
        }

    }
}
