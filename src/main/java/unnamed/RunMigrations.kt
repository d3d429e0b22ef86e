/*
 * Passes the migrations and this scope to ImageUtils's migration executor.
 */
package unnamed

suspend fun MigrationScope.runMigrations(
    migrations: List<Migration>
) {
    ImageUtils.getMigrationExecutor().execute(migrations, this)
}
