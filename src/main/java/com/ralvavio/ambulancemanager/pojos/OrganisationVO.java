package com.ralvavio.ambulancemanager.pojos;

/**
 * Placeholder element of UserRecordVO's list; nothing reads its contents.
 */
public class OrganisationVO {
}
