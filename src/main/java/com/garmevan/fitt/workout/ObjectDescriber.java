/*
 * Appends a short identity tag for an object: its class name, then '{', then its identity hash in
 * hex.
 */
package com.garmevan.fitt.workout;

public class ObjectDescriber {
    public static void appendDescription(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
        } else {
            String typeName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the package part is stripped from
            // the full name instead, turning com.example.Outer$1 into Outer$1.
            if (typeName.length() <= 0) {
                typeName = obj.getClass().getName();
                int dotIndex = typeName.lastIndexOf('.');
                if (dotIndex > 0) {
                    typeName = typeName.substring(dotIndex + 1);
                }
            }
            sb.append(typeName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }
}
