/*
 * Maps an Info element whose inline Param children, if any, collect into params.
 */
package in.dravivo.uicontrollibrary.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Info", strict = false)
public class Info {

    @ElementList(name = "Param", inline = true, required = false)
    public List<Param> params;




}
