// Stand-in for the native softphone SDK: a SIP account as an XML node (<account id="..."> with one
// child per setting). A value set with the gui attribute is marked so (gui="1").
package cz.dorvezo.libsoftphone.account;

import androidx.annotation.Nullable;

import cz.dorvezo.ali.Xml;
import cz.dorvezo.libsoftphone.mergeable.MergeableNodeAttributes;

public class AccountXml implements Cloneable {
    private final Xml mXml;

    public AccountXml(Xml xml, MergeableNodeAttributes attributes) {
        mXml = xml;
        if (attributes.isGui())
            for (Xml child : xml.getChildren()) child.setAttribute("gui", "1");
    }

    public String getId() {
        return mXml.getAttribute("id");
    }

    /** The setting's value, or null. */
    public String getString(String name) {
        return mXml.getChildValue(name);
    }

    public boolean isEnabled() {
        return !"0".equals(mXml.getChildValue("enabled"));
    }

    public void setEnabled(boolean enabled) {
        mXml.setChildValue("enabled", enabled ? "1" : "0");
    }

    public Xml getXml() {
        return mXml;
    }

    /** A deep copy: changes to it reach the engine only when it is saved. */
    @Override
    public AccountXml clone() {
        return new AccountXml(mXml.copy(), MergeableNodeAttributes.provisioning());
    }

    public void mergeValue(String name, @Nullable String value) {
        mXml.setChildValue(name, value);
    }

    public void mergeValue(String name, @Nullable String value, MergeableNodeAttributes attributes) {
        mXml.setChildValue(name, value);
        Xml child = mXml.getChild(name);
        child.setAttribute("gui", attributes.isGui() ? "1" : null);
    }

    /** Puts a whole setting node (e.g. doNotDisturb) in place of the one of its name. */
    public void mergeValue(Xml node) {
        mXml.replaceChild(node);
    }
}
