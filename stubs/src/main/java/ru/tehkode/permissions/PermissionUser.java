// Stand-in for a PermissionsEx user: a prefix and groups.
package ru.tehkode.permissions;

public class PermissionUser {

	private final String prefix;
	private final PermissionGroup[] groups;

	public PermissionUser(String prefix, PermissionGroup... groups) {
		this.prefix = prefix;
		this.groups = groups;
	}

	public String getPrefix() { return prefix; }

	public PermissionGroup[] getGroups() { return groups; }
}
