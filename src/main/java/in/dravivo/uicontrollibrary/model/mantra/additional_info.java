/*
 * Realm model object that also carries Simple XML mapping for inline Param children.
 */
package in.dravivo.uicontrollibrary.model.mantra;

import in.dravivo.uicontrollibrary.model.Param;

import io.realm.RealmObject;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class additional_info extends RealmObject {
    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public additional_info(){}

    @ElementList(name = "Param", inline = true, required = false)
    public List<Param> params;


}
