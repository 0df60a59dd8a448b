package app.presentation.coroutines

import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Uma rotina para recuperar todas as citações do banco de dados local que estão marcadas
 * com favoritas.
 *
 * @property viewModel Um ViewModel contendo as classes das mínimas necessária para a obtenção das
 * citações.
 */
class FavoriteFetchCoroutine (
    private val viewModel: FavoriteListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Uses setValue, so it must run on the main thread; the result is a new mutable list.
     */
    suspend operator fun invoke ()
        = viewModel.liveData.setValue(viewModel.repository.fetchFavorites().toMutableList())
}
