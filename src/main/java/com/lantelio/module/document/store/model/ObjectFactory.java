/*
 * Supplies a no-argument factory method for each document-store model type, including the nested
 * Attribute, Document, Page and Tag types. Each call returns a new empty instance, and no state is
 * shared between calls.
 */
package com.lantelio.module.document.store.model;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Attributes createAttributes() {
        return new Attributes();
    }

    public Attributes.Attribute createAttributesAttribute() {
        return new Attributes.Attribute();
    }

    public DocumentSet createDocumentSet() {
        return new DocumentSet();
    }

    public Documents createDocuments() {
        return new Documents();
    }

    public Documents.Document createDocumentsDocument() {
        return new Documents.Document();
    }

    public Pages createPages() {
        return new Pages();
    }

    public Pages.Page createPagesPage() {
        return new Pages.Page();
    }

    public Tags createTags() {
        return new Tags();
    }

    public Tags.Tag createTagsTag() {
        return new Tags.Tag();
    }

}
