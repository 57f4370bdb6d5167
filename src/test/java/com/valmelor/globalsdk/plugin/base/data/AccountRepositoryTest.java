/*
 * Tests AccountRepository: accounts and login tickets are saved keyed by uid, so saving a uid
 * again replaces its row, and reads come back newest update first. Reads deliver through a
 * LoadCallback on the main thread, so the load helper pumps the main looper until the callback
 * fires.
 */
package com.valmelor.globalsdk.plugin.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {

    private final AccountRepository repository = AccountRepository.getInstance();

    /** Loads on the I/O thread and runs the main looper until the result is handed back. */
    private static <T> T load(Consumer<LoadCallback<T>> loader) throws InterruptedException {
        // loaded is kept apart from result because a load may rightly hand back null, as
        // getLastUserTicket does after cleaning.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Boolean> loaded = new AtomicReference<>(false);
        loader.accept(data -> {
            result.set(data);
            loaded.set(true);
        });
        // Gives up after 500 rounds of 10 ms, about 5 s, and then returns whatever result holds,
        // which is null on a timeout.
        for (int i = 0; i < 500 && !loaded.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void accountsAreSavedByUidNewestFirst() throws Exception {
        repository.insetAccount(new Account("1", "ann", "ann@mail", "pw1", 100, 100));
        repository.insetAccount(new Account("2", "bob", "bob@mail", "pw2", 200, 200));
        // Saving uid 1 again with a new email, password and updateTime 300 replaces its first row.
        // Being newest, it then sorts before bob at 200.
        repository.insetAccount(new Account("1", "ann", "ann@new", "pw3", 100, 300));
        repository.updatePassword("2", "pw4");
        repository.updateEmail("2", "bob@new");

        List<Account> accounts = load(repository::getAccounts);

        assertEquals(2, accounts.size());
        Account ann = accounts.get(0);
        assertEquals("1", ann.getUid());
        assertEquals("ann", ann.getUsername());
        assertEquals("pw3", ann.getPassword());
        assertEquals("ann@new", ann.getEmail());
        assertEquals(300, ann.getUpdateTime());
        Account bob = accounts.get(1);
        assertEquals("pw4", bob.getPassword());
        assertEquals("bob@new", bob.getEmail());
    }

    @Test
    public void lastUserTicketIsTheNewestUntilCleaned() throws Exception {
        repository.insertUserTicket(new UserTicket("1", "ann", "token1", 100, 100));
        repository.insertUserTicket(new UserTicket("2", "bob", "token2", 200, 200));
        // Saving uid 1 again at time 300 makes it the last ticket, now with token3.
        repository.insertUserTicket(new UserTicket("1", "ann", "token3", 100, 300));

        UserTicket last = load(repository::getLastUserTicket);
        assertEquals("1", last.getUid());
        assertEquals("token3", last.getToken());

        repository.cleanUserTickets();
        assertNull(load(repository::getLastUserTicket));
    }
}
