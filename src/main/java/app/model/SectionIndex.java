/*
 * Groups one map of FileContainerItem values keyed by string with four separate PhotoElement
 * lists, all set once through the constructor and read back through plain getters. No copy is
 * made, so callers share the very map and lists passed in.
 */
package app.model;

import app.container.model.FileContainerItem;
import app.photos.media.element.model.PhotoElement;

import java.util.List;
import java.util.Map;

public class SectionIndex {

    private Map<String, FileContainerItem> index;

    private List<PhotoElement> first;

    private List<PhotoElement> second;

    private List<PhotoElement> third;

    private List<PhotoElement> fourth;

    /**
     * Arguments may be null; nothing here checks them.
     */
    public SectionIndex(Map<String, FileContainerItem> index, List<PhotoElement> first, List<PhotoElement> second, List<PhotoElement> third, List<PhotoElement> fourth) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public Map<String, FileContainerItem> getIndex() {
        return index;
    }

    public List<PhotoElement> getFirst() {
        return first;
    }

    public List<PhotoElement> getThird() {
        return third;
    }

    public List<PhotoElement> getFourth() {
        return fourth;
    }

    public List<PhotoElement> getSecond() {
        return second;
    }
}
