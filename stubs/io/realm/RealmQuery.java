// Stands in for io.realm.RealmQuery of the Realm Java API, whose native core cannot load on the
// JVM. Conditions are tested on the stored objects' fields by reflection (field names as strings;
// a dotted name follows links and lists). As in Realm, conditions are joined by AND, or() starts an
// alternative (AND binds tighter), beginGroup/endGroup bracket, and sort orders the matches.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import io.realm.internal.RealmStore;

public class RealmQuery<E> {

    /** Where a query takes its candidate objects from, read each time it is evaluated. */
    interface Source {
        List<Object> rows();
    }

    private interface Condition {
        boolean test(Object object);
    }

    private interface LeafTest {
        boolean test(Object value);
    }

    /** One level of beginGroup/endGroup: alternatives (or) of conjunctions (and). */
    private static final class Group {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        void add(Condition condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        Condition build() {
            final List<List<Condition>> alternatives = new ArrayList<>();
            for (List<Condition> conjunction : this.alternatives) {
                alternatives.add(new ArrayList<>(conjunction));
            }
            return new Condition() {
                @Override
                public boolean test(Object object) {
                    for (List<Condition> conjunction : alternatives) {
                        boolean all = true;
                        for (Condition condition : conjunction) {
                            if (!condition.test(object)) {
                                all = false;
                                break;
                            }
                        }
                        if (all) {
                            return true;
                        }
                    }
                    return false;
                }
            };
        }
    }

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Source source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(BaseRealm realm, Class<E> clazz, Source source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    // ---- grouping ----

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup() for endGroup()");
        }
        Condition group = groups.pop().build();
        groups.peek().add(group);
        return this;
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        if (group.alternatives.get(group.alternatives.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        group.alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value) {
        return condition(fieldName, new LeafTest() {
            @Override
            public boolean test(Object fieldValue) {
                return !valuesEqual(fieldValue, value);
            }
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, final String value, final Case casing) {
        return condition(fieldName, new LeafTest() {
            @Override
            public boolean test(Object fieldValue) {
                return fieldValue instanceof String && value != null && fold((String) fieldValue, casing).startsWith(fold(value, casing));
            }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, final long value) {
        return condition(fieldName, new LeafTest() {
            @Override
            public boolean test(Object fieldValue) {
                return fieldValue != null && compareValues(fieldValue, value) > 0;
            }
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return condition(fieldName, new LeafTest() {
            @Override
            public boolean test(Object fieldValue) {
                return fieldValue == null;
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return condition(fieldName, new LeafTest() {
            @Override
            public boolean test(Object fieldValue) {
                return fieldValue != null;
            }
        });
    }

    // ---- order ----

    /** Orders the matches by the field; nulls come first in ascending order, as in Realm. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        checkPath(fieldName);
        order = comparator(fieldName, sortOrder);
        return this;
    }

    // ---- results ----

    /** The matching objects; the results follow later changes of the store. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, plan());
    }

    /** The first matching object (in sort order if sorted), or null. */
    public E findFirst() {
        realm.checkIfValid();
        List<Object> rows = plan().rows();
        return rows.isEmpty() ? null : clazz.cast(rows.get(0));
    }

    /** The largest value of a numeric field among the matches (Long, or Double for decimals), null if none. */
    public Number max(String fieldName) {
        realm.checkIfValid();
        checkPath(fieldName);
        String[] path = fieldName.split("\\.");
        Object best = null;
        for (Object row : plan().rows()) {
            List<Object> values = new ArrayList<>();
            collect(row, path, 0, values);
            for (Object value : values) {
                if (value != null && (best == null || compareValues(value, best) > 0)) {
                    best = value;
                }
            }
        }
        if (best == null) {
            return null;
        }
        if (best instanceof Double || best instanceof Float) {
            return ((Number) best).doubleValue();
        }
        // A non-numeric field such as a String or Date fails this cast with ClassCastException in
        // this stub, whereas Realm rejects such a field in max with IllegalArgumentException
        // before evaluating anything.
        return ((Number) best).longValue();
    }

    /** A frozen copy of the conditions and order, evaluated against the source on every call. */
    Source plan() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup() for beginGroup()");
        }
        final Condition condition = groups.peek().build();
        final Comparator<Object> order = this.order;
        final Source source = this.source;
        return new Source() {
            @Override
            public List<Object> rows() {
                List<Object> matches = new ArrayList<>();
                for (Object row : source.rows()) {
                    if (condition.test(row)) {
                        matches.add(row);
                    }
                }
                if (order != null) {
                    matches.sort(order);
                }
                return matches;
            }
        };
    }

    // ---- helpers ----

    private RealmQuery<E> equalToValue(String fieldName, final Object value) {
        return condition(fieldName, new LeafTest() {
            @Override
            public boolean test(Object fieldValue) {
                return valuesEqual(fieldValue, value);
            }
        });
    }

    private RealmQuery<E> condition(String fieldName, final LeafTest test) {
        // Only the field names are checked in this stub, not whether the field's type suits the
        // condition; Realm rejects a mismatched type when the condition is added, while here the
        // mismatch shows only on evaluation, as no match or as an IllegalArgumentException from
        // compareValues.
        checkPath(fieldName);
        final String[] path = fieldName.split("\\.");
        groups.peek().add(new Condition() {
            @Override
            public boolean test(Object object) {
                List<Object> values = new ArrayList<>();
                collect(object, path, 0, values);
                for (Object value : values) {
                    if (test.test(value)) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    /**
     * Adds the values at path below object: a link is followed, a list of objects gives each
     * element's value, and a missing link gives null.
     */
    private static void collect(Object object, String[] path, int index, List<Object> out) {
        if (object == null) {
            out.add(null);
            return;
        }
        Field field = RealmStore.field(RealmStore.modelClass(object), path[index]);
        Object value = field == null ? null : RealmStore.read(field, object);
        if (index == path.length - 1) {
            out.add(value);
            return;
        }
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                collect(element, path, index + 1, out);
            }
        } else {
            collect(value, path, index + 1, out);
        }
    }

    /** Throws as Realm does for a field name the model classes do not have. */
    private void checkPath(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldName' required.");
        }
        Class<?> current = clazz;
        for (String name : fieldName.split("\\.")) {
            if (current == null) {
                // Names after a field that is neither a model link nor a list of models go
                // unchecked in this stub and read as null when evaluated, whereas Realm throws
                // IllegalArgumentException for a path through such a field.
                return;
            }
            Field field = RealmStore.field(current, name);
            if (field == null) {
                throw new IllegalArgumentException(String.format(Locale.US, "Invalid query: field '%s' not found in class '%s'.", name, current.getSimpleName()));
            }
            current = targetClass(field);
        }
    }

    /** The model class a link or list field points to, else null. */
    private static Class<?> targetClass(Field field) {
        if (RealmModel.class.isAssignableFrom(field.getType())) {
            return field.getType();
        }
        if (Collection.class.isAssignableFrom(field.getType())) {
            Type type = field.getGenericType();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<?>) argument;
                }
            }
        }
        return null;
    }

    private static Comparator<Object> comparator(String fieldName, final Sort sortOrder) {
        final String[] path = fieldName.split("\\.");
        return new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                List<Object> left = new ArrayList<>();
                List<Object> right = new ArrayList<>();
                collect(a, path, 0, left);
                collect(b, path, 0, right);
                int c = compareNullsFirst(left.isEmpty() ? null : left.get(0), right.isEmpty() ? null : right.get(0));
                return sortOrder == Sort.DESCENDING ? -c : c;
            }
        };
    }

    private static int compareNullsFirst(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return compareValues(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static boolean valuesEqual(Object fieldValue, Object value) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        if (fieldValue instanceof Number && value instanceof Number) {
            return compareValues(fieldValue, value) == 0;
        }
        if (fieldValue instanceof byte[] && value instanceof byte[]) {
            return Arrays.equals((byte[]) fieldValue, (byte[]) value);
        }
        return fieldValue.equals(value);
    }

    private static String fold(String value, Case casing) {
        return casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
    }
}
