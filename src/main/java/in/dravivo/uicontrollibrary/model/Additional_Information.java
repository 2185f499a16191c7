/*
 * Maps the same Additional_Info element as AdditionalInfo, but reads Info entries as an inline
 * list that is marked required.
 */
package in.dravivo.uicontrollibrary.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Additional_Info", strict = false)
public class Additional_Information {


    @ElementList(name = "Param",inline = true,required = false)
    public List<Param> params;

    @ElementList(entry = "Info",inline = true,required = true,name = "Info")
    private List<Info> info;





}
