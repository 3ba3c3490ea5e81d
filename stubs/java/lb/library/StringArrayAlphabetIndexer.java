/*
 * Stand-in for lb.library.StringArrayAlphabetIndexer (section indexer of the "lb.library"
 * ListView library, which is not served): sections follow the given names in their order, one
 * section per run of names that start with the same letter.
 */
package lb.library;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Locale;

public class StringArrayAlphabetIndexer implements SectionIndexer {

    public static class AlphaBetSection {
        private final String name;
        private final int startPosition;

        AlphaBetSection(String name, int startPosition) {
            this.name = name;
            this.startPosition = startPosition;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final AlphaBetSection[] sections;
    private final int count;

    /**
     * With useOnlyFirstLetterAsSection a section is named by the first letter, upper case;
     * otherwise by the whole name.
     */
    public StringArrayAlphabetIndexer(String[] items, boolean useOnlyFirstLetterAsSection) {
        ArrayList<AlphaBetSection> list = new ArrayList<AlphaBetSection>();
        for (int i = 0; i < items.length; i++) {
            String item = items[i] == null ? "" : items[i];
            String name = useOnlyFirstLetterAsSection ? (item.isEmpty() ? " " : item.substring(0, 1).toUpperCase(Locale.getDefault())) : item;
            if (list.isEmpty() || !list.get(list.size() - 1).name.equals(name)) {
                list.add(new AlphaBetSection(name, i));
            }
        }
        sections = list.toArray(new AlphaBetSection[list.size()]);
        count = items.length;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * A section past the last one starts after the last name.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex < 0 || sections.length == 0) {
            return 0;
        }
        return sectionIndex < sections.length ? sections[sectionIndex].startPosition : count;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        while (section + 1 < sections.length && sections[section + 1].startPosition <= position) {
            section++;
        }
        return section;
    }
}
