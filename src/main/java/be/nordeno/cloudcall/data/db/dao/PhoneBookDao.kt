/*
 * Manages the phone book: contacts, numbers, groups and the rows joining contacts to groups, each
 * inserted on its own with conflicting keys ignored. Reads return either bare ContactEntity rows
 * or PhoneBookContact results. The @Transaction queries let Room load a contact and whatever its
 * result type pulls in within one transaction. Number and group lookups reach contacts only
 * through the contact ids held in number_table and the join table.
 */
package be.nordeno.cloudcall.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import be.nordeno.cloudcall.data.db.entity.ContactEntity
import be.nordeno.cloudcall.data.db.entity.ContactGroupEntity
import be.nordeno.cloudcall.data.db.entity.ContactGroupJoinEntity
import be.nordeno.cloudcall.data.db.entity.NumberEntity
import be.nordeno.cloudcall.data.db.entity.PhoneBookContact

import kotlinx.coroutines.flow.Flow

@Dao
interface PhoneBookDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContact(contact: ContactEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllContacts(contacts: List<ContactEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertGroup(group: ContactGroupEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllGroups(groups: List<ContactGroupEntity>)

    /**
     * The join row's primary key is the pair of contactId and groupId, so linking the same contact
     * to the same group twice is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContactGroupJoin(join: ContactGroupJoinEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllContactGroupJoins(joins: List<ContactGroupJoinEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertNumber(number: NumberEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllNumbers(numbers: List<NumberEntity>)

    @Query("DELETE FROM contact_table WHERE id = :id")
    suspend fun deleteContact(id: String)

    @Query("DELETE FROM contact_table")
    suspend fun deleteContacts()

    @Query("DELETE FROM contact_table")
    suspend fun deleteAllPhonebookContacts()

    @Query("DELETE FROM contact_group_table")
    suspend fun deleteAllGroups()

    @Query("DELETE FROM contact_group_join_table")
    suspend fun deleteAllContactGroupJoins()

    @Query("DELETE FROM number_table")
    suspend fun deleteAllNumbers()

    @Transaction
    @Query("""
        SELECT *
        FROM contact_table
        WHERE id = :id
    """)
    /**
     * This is neither suspend nor a Flow, so the query runs on the calling thread and returns null
     * when no contact has this id.
     */
    fun getContact(id: String): ContactEntity?

    @Transaction
    @Query("""
        SELECT *
        FROM contact_table  
    """)
    fun getContacts(): Flow<List<ContactEntity>>

    @Query("""
        SELECT *
        FROM contact_table
        WHERE contact_table.id = :id  
    """)
    suspend fun getPhonebookContact(id: String): PhoneBookContact?

    @Query("""
        SELECT contact_group_table.* 
        FROM contact_group_table
        INNER JOIN contact_group_join_table ON contact_group_join_table.groupId = contact_group_table.id
        INNER JOIN contact_table ON contact_table.id = contact_group_join_table.contactId
        WHERE contact_table.id = :contactId  
    """)
    /**
     * Walks from group to join row to contact and returns each group that has a join row for this
     * contact id. The inner joins drop groups with no match, so an unknown id yields an empty
     * list.
     */
    fun getGroupsForContact(contactId: String): Flow<List<ContactGroupEntity>>

    @Transaction
    @Query("""
        SELECT * 
        FROM contact_table 
    """)
    fun getPhonebookContacts(): Flow<List<PhoneBookContact>>

    @Transaction
    @Query("""
        SELECT * 
        FROM contact_table
        WHERE contact_table.id = :id
    """)
    suspend fun getPhoneBookContactWithGroups(id: String): PhoneBookContact?

    @Transaction
    @Query("SELECT * FROM contact_table WHERE id IN (SELECT contact_id FROM number_table WHERE phone_number = :number)")
    fun getPhonebookContactByNumber(number: String): Flow<List<PhoneBookContact>>

    @Transaction
    @Query("SELECT * FROM contact_group_table")
    fun getAllGroups(): List<ContactGroupEntity>

    @Transaction
    @Query("SELECT * FROM contact_table")
    fun getAllPhonebookContactsWithGroups(): Flow<List<PhoneBookContact>>

    /**
     * A contact matches if either name or any of its stored numbers matches the pattern. With
     * "%55%", a contact whose number is +3255123 is returned through the number subquery. Each
     * contact appears at most once, even when several of its numbers match.
     */
    @Query("""
        SELECT * 
        FROM contact_table
        WHERE lastname LIKE :query 
        OR firstname LIKE :query 
        OR id IN (SELECT contact_id FROM number_table WHERE phone_number LIKE :query)   
    """)
    fun queryContacts(query: String): Flow<List<ContactEntity>>

    @Query("""
        SELECT * 
        FROM contact_table
        WHERE lastname LIKE :query 
        OR firstname LIKE :query 
        OR id IN (SELECT contact_id FROM number_table WHERE phone_number LIKE :query)   
    """)
    /**
     * Applies the same filter as queryContacts but maps the rows into PhoneBookContact results.
     */
    fun queryPhonebookContacts(query: String): Flow<List<PhoneBookContact>>
}
