// Stand-in for the native softphone SDK: an XML node (name, text value, attributes, children) with
// a plain parser and writer, as the engine's provisioning, account and push documents use it.
package cz.dorvezo.ali;

import androidx.annotation.Nullable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Xml {
    private final String mName;
    private String mValue;
    private final Map<String, String> mAttributes = new LinkedHashMap<>();
    private final List<Xml> mChildren = new ArrayList<>();

    public Xml(String name) {
        mName = name;
    }

    @Nullable
    public String getValue() {
        return mValue;
    }

    @Nullable
    public String getAttribute(String name) {
        return mAttributes.get(name);
    }

    public void setAttribute(String name, @Nullable String value) {
        if (value == null) mAttributes.remove(name);
        else mAttributes.put(name, value);
    }

    public List<Xml> getChildren() {
        return mChildren;
    }

    /** The first child of that name, or null. */
    @Nullable
    public Xml getChild(String name) {
        for (Xml child : mChildren)
            if (child.mName.equals(name)) return child;
        return null;
    }

    @Nullable
    public String getChildValue(String name) {
        Xml child = getChild(name);
        return child == null ? null : child.mValue;
    }

    /** Appends the node; a node that is already a child stays where it is. */
    public void setChild(Xml child) {
        for (Xml c : mChildren)
            if (c == child) return;
        mChildren.add(child);
    }

    /** Sets the value of the first child of that name, adding the child when there is none. */
    public void setChildValue(String name, @Nullable String value) {
        Xml child = getChild(name);
        if (child == null) {
            child = new Xml(name);
            mChildren.add(child);
        }
        child.mValue = value;
    }

    /** Drops every child of that name and adds one holding the value. */
    public void replaceChild(String name, @Nullable String value) {
        Xml child = new Xml(name);
        child.mValue = value;
        replaceChild(child);
    }

    /** Drops every child of the node's name and adds the node. */
    public void replaceChild(Xml child) {
        mChildren.removeIf(c -> c.mName.equals(child.mName));
        mChildren.add(child);
    }

    public Xml copy() {
        Xml copy = new Xml(mName);
        copy.mValue = mValue;
        copy.mAttributes.putAll(mAttributes);
        for (Xml child : mChildren) copy.mChildren.add(child.copy());
        return copy;
    }

    /** A root node with one child per entry, the entry's value as the child's text. */
    public static Xml toXml(String root, Map<String, String> values) {
        Xml xml = new Xml(root);
        for (Map.Entry<String, String> e : values.entrySet()) xml.setChildValue(e.getKey(), e.getValue());
        return xml;
    }

    /** Parses an XML document; null when the text is null or not well-formed. Prefixes are dropped. */
    @Nullable
    public static Xml parse(@Nullable String text) {
        if (text == null) return null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            return from(root);
        } catch (Exception e) {
            return null;
        }
    }

    private static Xml from(Element element) {
        String local = element.getLocalName();
        Xml xml = new Xml(local != null ? local : element.getTagName());
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            Node a = element.getAttributes().item(i);
            String name = a.getLocalName() != null ? a.getLocalName() : a.getNodeName();
            if (!a.getNodeName().startsWith("xmlns")) xml.mAttributes.put(name, a.getNodeValue());
        }
        StringBuilder text = new StringBuilder();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element) xml.mChildren.add(from((Element) n));
            else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
                text.append(n.getNodeValue());
        }
        if (xml.mChildren.isEmpty() || text.toString().trim().length() > 0) xml.mValue = text.toString().trim();
        return xml;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<").append(mName);
        for (Map.Entry<String, String> a : mAttributes.entrySet())
            sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
        if (mChildren.isEmpty() && mValue == null) return sb.append("/>").toString();
        sb.append('>');
        if (mValue != null) sb.append(escape(mValue));
        for (Xml child : mChildren) sb.append(child);
        return sb.append("</").append(mName).append('>').toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
