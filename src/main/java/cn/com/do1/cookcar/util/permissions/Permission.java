/*
 * Immutable result of one permission request: the permission name, whether it was granted, and
 * whether a rationale should be shown. Equality and hashing use all three fields, so two results
 * match only when the name and both flags agree.
 */
package cn.com.do1.cookcar.util.permissions;

/**
 * 请求权限结果
 */
public class Permission {
    /**
     * 权限
     */
    public final String name;
    /**
     * 是否同意
     */
    public final boolean granted;
    /**
     * 拒绝时是否显示
     */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(String name, boolean granted) {
        // The two-argument form always sets the rationale flag to false.
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Permission that = (Permission) o;

        // The cheap boolean checks run before the string comparison.
        if (granted != that.granted)
            return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        // Requires a non-null name. With the flags equal, a null name throws a
        // NullPointerException here.
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier combination. For example, granted=true and
        // rationale=false give (h*31+1)*31+0, where h is the name's hash.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
