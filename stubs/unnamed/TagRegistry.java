// Stand-in for the EMV tag registry of the PNSOL (Miura) SDK (kept under its unnamed name): the
// definitions of the EMV tags by id; a tag it does not know is shown as "Unknown tag XX" in hex.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TagRegistry {

    private final Map<TagId, TagDefinition> definitions = new HashMap<>();

    public TagRegistry() {
    }

    public void add(String hexTag, String name, TagDefinition.Format format) {
        TagId id = new TagId(hexTag);
        definitions.put(id, new TagDefinition(id, name, format));
    }

    public TagDefinition find(TagId tag) {
        TagDefinition definition = definitions.get(tag);
        if (definition == null) {
            definition = new TagDefinition(tag, "Unknown tag " + tag, TagDefinition.Format.BINARY);
        }
        return definition;
    }

    public TagDefinition getDefinition(TagId tag) {
        return find(tag);
    }

    /** The EMV Book 3 tags a card transaction carries. */
    public static TagRegistry emv() {
        TagRegistry r = new TagRegistry();
        TagDefinition.Format b = TagDefinition.Format.BINARY;
        TagDefinition.Format an = TagDefinition.Format.ALPHANUMERIC;
        TagDefinition.Format n = TagDefinition.Format.NUMERIC;
        r.add("4F", "Application Identifier (AID)", b);
        r.add("50", "Application Label", an);
        r.add("57", "Track 2 Equivalent Data", b);
        r.add("5A", "Application Primary Account Number (PAN)", n);
        r.add("5F20", "Cardholder Name", an);
        r.add("5F24", "Application Expiration Date", n);
        r.add("5F25", "Application Effective Date", n);
        r.add("5F28", "Issuer Country Code", n);
        r.add("5F2A", "Transaction Currency Code", n);
        r.add("5F2D", "Language Preference", an);
        r.add("5F30", "Service Code", n);
        r.add("5F34", "Application PAN Sequence Number", n);
        r.add("6F", "File Control Information (FCI) Template", b);
        r.add("70", "READ RECORD Response Message Template", b);
        r.add("77", "Response Message Template Format 2", b);
        r.add("80", "Response Message Template Format 1", b);
        r.add("82", "Application Interchange Profile", b);
        r.add("84", "Dedicated File (DF) Name", b);
        r.add("87", "Application Priority Indicator", b);
        r.add("88", "Short File Identifier (SFI)", b);
        r.add("8A", "Authorisation Response Code", an);
        r.add("8C", "Card Risk Management Data Object List 1 (CDOL1)", b);
        r.add("8D", "Card Risk Management Data Object List 2 (CDOL2)", b);
        r.add("8E", "Cardholder Verification Method (CVM) List", b);
        r.add("8F", "Certification Authority Public Key Index", b);
        r.add("94", "Application File Locator (AFL)", b);
        r.add("95", "Terminal Verification Results", b);
        r.add("97", "Transaction Certificate Data Object List (TDOL)", b);
        r.add("9A", "Transaction Date", n);
        r.add("9B", "Transaction Status Information", b);
        r.add("9C", "Transaction Type", n);
        r.add("A5", "File Control Information (FCI) Proprietary Template", b);
        r.add("9F02", "Amount, Authorised (Numeric)", n);
        r.add("9F03", "Amount, Other (Numeric)", n);
        r.add("9F06", "Application Identifier (AID) - terminal", b);
        r.add("9F07", "Application Usage Control", b);
        r.add("9F08", "Application Version Number", b);
        r.add("9F09", "Application Version Number - terminal", b);
        r.add("9F0D", "Issuer Action Code - Default", b);
        r.add("9F0E", "Issuer Action Code - Denial", b);
        r.add("9F0F", "Issuer Action Code - Online", b);
        r.add("9F10", "Issuer Application Data", b);
        r.add("9F12", "Application Preferred Name", an);
        r.add("9F1A", "Terminal Country Code", n);
        r.add("9F1E", "Interface Device (IFD) Serial Number", an);
        r.add("9F21", "Transaction Time", n);
        r.add("9F26", "Application Cryptogram", b);
        r.add("9F27", "Cryptogram Information Data", b);
        r.add("9F33", "Terminal Capabilities", b);
        r.add("9F34", "Cardholder Verification Method (CVM) Results", b);
        r.add("9F35", "Terminal Type", n);
        r.add("9F36", "Application Transaction Counter (ATC)", b);
        r.add("9F37", "Unpredictable Number", b);
        r.add("9F38", "Processing Options Data Object List (PDOL)", b);
        r.add("9F41", "Transaction Sequence Counter", n);
        r.add("9F49", "Dynamic Data Authentication Data Object List (DDOL)", b);
        r.add("9F4E", "Merchant Name and Location", an);
        r.add("9F6E", "Form Factor Indicator", b);
        r.add("BF0C", "File Control Information (FCI) Issuer Discretionary Data", b);
        return r;
    }
}
